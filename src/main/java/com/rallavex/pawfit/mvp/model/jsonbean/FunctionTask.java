/*
 * Pairs an action with an error callback and records when the pair was made. create stamps time
 * with System.currentTimeMillis, and the setters can replace any part later. Nothing in this class
 * runs either Runnable.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

public class FunctionTask {

    private Runnable function;
    private Runnable error;
    private long time;

    /**
     * Either Runnable may be null, since no check is made before storing it.
     */
    public static FunctionTask create(Runnable function, Runnable error){
        FunctionTask task = new FunctionTask();
        task.function = function;
        task.error = error;
        task.time = System.currentTimeMillis();
        return task;
    }

    public Runnable getError() {
        return error;
    }

    public Runnable getFunction() {
        return function;
    }

    public long getTime() {
        return time;
    }

    public void setError(Runnable error) {
        this.error = error;
    }

    public void setFunction(Runnable function) {
        this.function = function;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
