/*
 * Tests TaskQueueManager's singleton pair of queues. The primary queue keeps the first 50 of 61
 * added tasks. A takeTask blocked on the empty queue is released by switchQueue(false). After
 * that, postTask and pollTask use the other queue while isEmpty still reports the primary.
 */
package com.zaltelio.material;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Two task queues: the primary keeps at most 50 tasks; switching wakes a taker on the old queue. */
public class TaskQueueManagerTest {
    @Test
    public void queuesTasksAndSwitchesQueues() throws Exception {
        // A shared singleton, so tasks left over from other tests in the same JVM would change the
        // counts.
        TaskQueueManager queues = TaskQueueManager.getInstance();
        Runnable first = () -> { };
        queues.addTask(first);
        // 61 tasks are added in all; the first comes back first, and with 49 more, 50 remain, so
        // the later additions are the ones dropped.
        for (int i = 0; i < 60; i++) {
            queues.addTask(() -> { });
        }
        assertSame(first, queues.takeTask());
        int left = 0;
        while (queues.pollTask() != null) {
            left++;
        }
        assertTrue(left == 49);
        assertTrue(queues.isEmpty());

        Runnable[] taken = new Runnable[1];
        // The queue is empty, so this thread blocks in takeTask until the switch below.
        Thread taker = new Thread(() -> taken[0] = queues.takeTask());
        taker.start();
        Thread.sleep(100);
        queues.switchQueue(false);
        taker.join(2000);
        assertNotNull(taken[0]);
        Runnable later = () -> { };
        queues.postTask(later);
        // isEmpty stays true even though a task was just posted, yet pollTask returns that task,
        // so the two use different queues after the switch.
        assertTrue(queues.isEmpty());
        assertSame(later, queues.pollTask());
        queues.switchQueue(true);
        assertNull(queues.pollTask());
        assertFalse(taker.isAlive());
    }
}
