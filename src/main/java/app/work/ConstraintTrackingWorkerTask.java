/*
 * Runnable that, synchronized on the worker's field k, calls worker.b() when worker.l is true and
 * otherwise passes the stored a_2 value to worker.m.l, testing and acting under one monitor.
 */
package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import mb.a_2;

public class ConstraintTrackingWorkerTask implements Runnable{
    public final ConstraintTrackingWorker worker;
    public final a_2 result;

    public ConstraintTrackingWorkerTask(ConstraintTrackingWorker worker, a_2 result) {
        this.worker = worker;
        this.result = result;
    }

    @Override
    public void run() {
        synchronized (worker.k) {
            if (worker.l) {
                worker.b();
            }else{
                worker.m.l(result);
            }
        }
    }
}
