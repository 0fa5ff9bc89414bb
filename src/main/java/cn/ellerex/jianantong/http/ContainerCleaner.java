package cn.ellerex.jianantong.http;

/**
 * Empties both tracking lists; scheduleCleanup posts it to run 12 seconds later.
 */
class ContainerCleaner implements Runnable{
    @Override
    public void run() {

        RequestManager.clearContainer(RequestManager.currentContainer);
        RequestManager.clearContainer(RequestManager.backupContainer);
    }
}
