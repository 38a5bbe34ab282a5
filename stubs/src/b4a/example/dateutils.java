/* Stand-in for the DateUtils library module: the app only declares it as a field type and never calls it. */
package b4a.example;

public class dateutils {
}
