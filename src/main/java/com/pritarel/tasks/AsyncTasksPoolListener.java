package com.pritarel.tasks;

/**
 * Told when the first task of the AsyncDataLoader pool starts and when the pool is empty again.
 */
public interface AsyncTasksPoolListener {

    void onLoadingStarted();

    void onAllTaskFinished();
}
