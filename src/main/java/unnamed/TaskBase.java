/*
 * Base for a unit of work whose subclasses define execute.
 */
package unnamed;

public abstract class TaskBase {
    public abstract void execute();
}
