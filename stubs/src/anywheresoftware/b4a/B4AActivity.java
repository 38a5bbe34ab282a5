/* Stand-in for the Basic runtime's activity interface: what a generated activity offers the runtime. */
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
