/*
 * Lazily created singleton holding two unbounded blocking queues of Runnable, with a flag choosing
 * which queue pollTask, takeTask and postTask use. addTask always targets the primary queue and
 * drops the task when the primary queue already holds 50, and isEmpty likewise reports only the
 * primary queue. switchQueue flips the flag and wakes a consumer blocked on the old queue by
 * giving it a no-op, so its next takeTask call reads the newly active queue. Errors, including
 * interrupts, are passed to ExceptionReporter instead of being thrown.
 */
package com.zaltelio.material;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.LinkedBlockingQueue;

public class TaskQueueManager {

    /**
     * Created on first getInstance call under the class lock.
     */
    private static TaskQueueManager instance;

    private boolean usePrimaryQueue = true;

    private final LinkedBlockingQueue<Runnable> primaryQueue = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<Runnable> secondaryQueue = new LinkedBlockingQueue<>();

    private TaskQueueManager() {
    }

    public static synchronized TaskQueueManager getInstance() {
        try {
            if (instance == null) {
                instance = new TaskQueueManager();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return instance;
    }

    public void addTask(Runnable task) {
        try {
            // With 50 tasks waiting, a 51st is discarded without any report.
            if (primaryQueue.size() < 50) {
                primaryQueue.put(task);
            }
        } catch (InterruptedException e) {
            ExceptionReporter.report(e);
        }
    }

    /**
     * Does not block; returns null when the active queue is empty.
     */
    public Runnable pollTask() {
        try {
            if (usePrimaryQueue) {
                return primaryQueue.poll();
            } else {
                return secondaryQueue.poll();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return null;
    }

    /**
     * Blocks until the active queue has a task; if interrupted it reports and returns null, so
     * callers must handle null.
     */
    public Runnable takeTask() {
        try {
            if (usePrimaryQueue) {
                return primaryQueue.take();
            } else {
                return secondaryQueue.take();
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
        return null;
    }

    /**
     * Ignores the flag, so it can be true while the secondary queue still holds work.
     */
    public boolean isEmpty() {
        return primaryQueue.isEmpty();
    }

    /**
     * Unlike addTask, this has no size cap and follows the active queue.
     */
    public void postTask(Runnable runnable) {
        try {
            if (usePrimaryQueue) {
                primaryQueue.put(runnable);
            } else {
                secondaryQueue.put(runnable);
            }
        } catch (Exception e) {
            ExceptionReporter.report(e);
        }
    }

    public void switchQueue(boolean isPrimary) {
        // The flag is set before the wake-up task is queued, so a woken consumer's next take goes
        // to the new queue.
        usePrimaryQueue = isPrimary;
        try {
            // A no-op task in the queue no longer in use wakes a thread blocked in take() on it
            if (isPrimary) {
                secondaryQueue.put(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            } else {
                primaryQueue.put(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        } catch (InterruptedException e) {
            ExceptionReporter.report(e);
        }
    }
}
