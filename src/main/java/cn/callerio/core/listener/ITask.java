package cn.callerio.core.listener;

/**
 * A piece of work run with any number of values.
 */
public interface ITask<T> {
    void run(T... params);
}
