/* Stand-in for the Basic runtime's class-module base: a class instance keeps its own BA. */
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;
    }
}
