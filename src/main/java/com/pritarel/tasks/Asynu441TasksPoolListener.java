package com.pritarel.tasks;

/**
 * Told when the first task of the AsyncDataLoader pool starts and when the pool is empty again.
 */
public interface Asynu441TasksPoolListener {

    void onLoadingStarted();

    void onAllTaskFinished();
}
