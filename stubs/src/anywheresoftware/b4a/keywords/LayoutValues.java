/* Stand-in for the Basic runtime's layout values: the size and scale a layout is loaded at. */
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width;
    public int Height;
    public float Scale;
}
