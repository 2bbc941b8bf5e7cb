package com.baidu.searchbox.util.task;

import java.util.ArrayList;

/**
 * TaskArgs pass some params to the tasks and hold the state of the TaskManager.
 */
public class TaskArgs {

    public Object[] args = null;
    public TaskManager.TaskManagerState state = TaskManager.TaskManagerState.CONTINUE;

    /**
     * Create a default TaskArgs.
     */
    public TaskArgs() {}

    /**
     * Create the TaskArgs with the args.
     * @param args    the args
     */
    public TaskArgs(Object[] args) {
        this.args = args;
    }

    /**
     * Get all the args.
     * @return    the args.
     */
    public Object[] getArgs() {
        return args;
    }

    /**
     * Clear all the args.
     */
    public void clearArgs() {
        args = null;
    }

    /**
     * Set the args.
     * @param args    the args
     */
    public void setArgs(Object[] args) {
        this.args = args;
    }

    /**
     * Append the args of the given TaskArgs to these args.
     * @param inArgs    the args.
     */
    public void appendArgs(TaskArgs inArgs) {
        // Passing this same instance throws instead of appending its own args to itself.
        if (inArgs == this) {
            throw new IllegalArgumentException("The argument can NOT be self.");
        }
        if (inArgs != null) {
            Object[] argsToAppend = inArgs.getArgs();
            // A null inArgs or a null args array leaves the current args unchanged.
            if (argsToAppend != null) {
                // Builds a new array with the current args first, then the appended ones. For
                // example, [a, b] plus [c] gives [a, b, c]. If args was null, an empty appended
                // array turns it into an empty array rather than null.
                ArrayList<Object> list = new ArrayList<Object>();
                if (args != null) {
                    for (Object obj : args) {
                        list.add(obj);
                    }
                }
                for (Object obj : argsToAppend) {
                    list.add(obj);
                }
                args = list.toArray();
            }
        }
    }

    /**
     * Get the state.
     * @return    the state.
     */
    public TaskManager.TaskManagerState getState() {
        return state;
    }

    /**
     * Add one arg.
     * @param obj    the arg object.
     */
    public void addArg(Object obj) {
        // A null obj is still appended, as the one-element array [null].
        addArgs(new Object[]{obj});
    }

    /**
     * Add multi args.
     * @param objArr    the array of args.
     */
    public void addArgs(Object[] objArr) {
        // A null array is ignored. Any other array goes through appendArgs as a wrapped TaskArgs.
        if (objArr != null) {
            appendArgs(new TaskArgs(objArr));
        }
    }

}
