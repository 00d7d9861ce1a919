/*
 * Keeps a process-wide pair of pools behind a lazily built singleton: a fixed pool for one-off
 * tasks and a scheduled pool for delayed or repeating tasks. Static factories also build bounded
 * ThreadPoolExecutors. Each pool created here is recorded in the static tpes set through a
 * WeakReference, so the set alone does not keep a pool from being collected. Two JVM shutdown
 * hooks stop the pools. The static hook calls destory, which interrupts every recorded pool still
 * reachable, and the singleton's constructor adds a hook that calls shutdown for a graceful stop
 * of its own two pools.
 */
package com.meldarel.common.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 自定义线程池，支持普通任务线程池和周期任务线程池
 *
 */
public class MeldarelThreadExecutor {

    //普通任务线程池
    protected ExecutorService workerExecutorService;
    //定时任务线程池
    protected ScheduledExecutorService scheduledExecutorService;

    /**
     * 用户存放所有未被GC回收（关闭）的线程池
     */
    protected static HashSet<WeakReference<ExecutorService>> tpes = new HashSet<>();
    static {
       /*  通过Runtime.getRuntime().addShutdownHook钩子，使线程在jvm关闭时销毁，优雅的销毁 */
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            // Runs when the JVM begins shutting down, as on System.exit or when the last
            // non-daemon thread ends, but not when the process is halted or killed outright.
            @Override
            public void run() {
                destory();
            }
        },"MyTaskExecutor shutdown thread."));
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialisation makes that happen once even under concurrent calls.
     */
    private static class SingletonHolder {
        static MeldarelThreadExecutor instance = new MeldarelThreadExecutor();
    }

    public static MeldarelThreadExecutor getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 创建一个线程池
     * @return
     */
    public static ThreadPoolExecutor create() {
        /*** 线程池参数 开始 */
        // 核心线程数
        int COREPOOLSIZE = 2;
        // 最大线程数
        int MAXINUMPOOLSIZE = 5;
        // 额外线程空状态生存时间
        long KEEPALIVETIME = 4;
        // 时间单位。秒
        TimeUnit UNIT = TimeUnit.SECONDS;
        // 缓冲队列
        BlockingQueue<Runnable> WORKQUEUE = new ArrayBlockingQueue<Runnable>(3);
        // 任务拒绝策略。使用丢弃任务并抛出 RejectedExecutionException 异常
        RejectedExecutionHandler HANDLER=new ThreadPoolExecutor.AbortPolicy();
        /*** 线程池参数 结束 */
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(COREPOOLSIZE,
                MAXINUMPOOLSIZE, KEEPALIVETIME, UNIT, WORKQUEUE, HANDLER);
        // With core 2, queue 3 and max 5, tasks 1 and 2 start core threads, tasks 3 to 5 wait in
        // the queue, and tasks 6 to 8 start extra threads. A ninth task submitted while all of
        // these are busy gets RejectedExecutionException from AbortPolicy. The extra threads end
        // after 4 idle seconds.
        tpes.add(new WeakReference<ExecutorService>(threadPool));
        return threadPool;
    }
    /**
     * 创建一个线程池
     * @return
     */
    public static ThreadPoolExecutor create(int corePoolSize, int maxPoolSize, long keepAliveTime,
                                            TimeUnit timeUnit, BlockingQueue<Runnable> queue,
                                            RejectedExecutionHandler policy) {
        /*** 线程池参数 开始 */
        // 核心线程数
        if(corePoolSize < 0){
            // Only negative values are replaced; zero is passed through as given.
            corePoolSize = 2;
        }

        // 最大线程数
        if(maxPoolSize < 0){
            // Taking the larger of corePoolSize and 5 keeps the maximum at least the core size, so
            // core 8 gives max 8. A maximum below the core size would make the ThreadPoolExecutor
            // constructor throw IllegalArgumentException.
            maxPoolSize = Integer.max(corePoolSize, 5);
        }

        // 额外线程空状态生存时间
        if(keepAliveTime < 0){
            keepAliveTime = 4;
        }

        // 时间单位。秒
        if(timeUnit == null){
            timeUnit = TimeUnit.SECONDS;
        }
        // 缓冲队列
        if(queue == null){
            // Each call without a queue gets its own new queue of capacity 3, so pools do not
            // share one.
            queue = new ArrayBlockingQueue<>(3);
        }

        if (policy == null){
            // 任务拒绝策略。使用丢弃任务并抛出 RejectedExecutionException 异常
            policy=new ThreadPoolExecutor.AbortPolicy();
        }
        /*** 线程池参数 结束 */
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(corePoolSize,
                maxPoolSize, keepAliveTime, timeUnit, queue, policy);
        // Registered weakly so that destory can reach this pool at shutdown.
        tpes.add(new WeakReference<ExecutorService>(threadPool));
        return threadPool;
    }

    /**
     * 清除所有线程池
     */
    public static void destory() {
        // Walks the shared set; a reference whose pool has been collected returns null and is
        // skipped.
        for (WeakReference<ExecutorService> w : tpes) {
            if (w.get() != null) {
                // shutdownNow interrupts running tasks and drops queued ones without waiting for
                // them to finish.
                w.get().shutdownNow();
            }
        }
    }

    private MeldarelThreadExecutor() {
        // Both pools take their size from the workerThreads system property, default 20. A
        // non-numeric value throws NumberFormatException here, which surfaces as an initialisation
        // error on the first getInstance call.
        int workerThreads = Integer.parseInt(System.getProperty("workerThreads", "20"));
        //普通任务线程数
        this.workerExecutorService = Executors.newFixedThreadPool(workerThreads);
        //定时任务线程数
        this.scheduledExecutorService = Executors.newScheduledThreadPool(workerThreads);
        // Both pools are also registered in tpes, so the static hook's destory reaches them as
        // well.
        tpes.add(new WeakReference<ExecutorService>(workerExecutorService));
        tpes.add(new WeakReference<ExecutorService>(scheduledExecutorService));
        //注册在jvm关闭时自动调用shutdown
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            // Each constructed instance adds its own hook; because the constructor is private,
            // only the holder's single instance does so.
            @Override
            public void run() {
                shutdown();
            }
        }, "MeldarelThreadExecutor Shutdown"));
    }

    /**
     * 关闭普通任务和定时任务的线程池
     */
    public void shutdown() {
        // Each pool is stopped in its own try block, so an error on the worker pool still lets the
        // scheduled pool be stopped.
        try {
            System.out.println("workerExecutorService shut downing ...");
            // The isShutdown check skips a pool that is already stopped, for example by destory
            // running in the other hook.
            if (!workerExecutorService.isShutdown()) {
                workerExecutorService.shutdown();
                // Waits up to 5 seconds for running tasks and moves on without forcing them if
                // they outlast it, so the whole call can take about 10 seconds.
                if (workerExecutorService.awaitTermination(5, TimeUnit.SECONDS)) {
                    System.out.println("all workers are shutdown!");
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // Printed in finally, so it appears even when the wait timed out or threw.
            System.out.println("workerExecutorService shut down!");
        }
        try {
            System.out.println("scheduledExecutorService shut downing ...");
            if (!scheduledExecutorService.isShutdown()) {
                scheduledExecutorService.shutdown();
                if (scheduledExecutorService.awaitTermination(5, TimeUnit.SECONDS)) {
                    System.out.println("all scheduled workers are shutdown!");
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            System.out.println("scheduledExecutorService shut down!");
        }
    }

    /**
     * 立即关闭普通任务和定时任务的线程池
     * 返回尚未执行的任务列表
     * @return
     */
    public List<Runnable> shutdownNow(){
        // Collects the tasks that never started in either pool, with worker-pool tasks first.
        List<Runnable> runnableList = new ArrayList<Runnable>();
        try {
            System.out.println("workerExecutorService shut downing ...");
            if (!workerExecutorService.isShutdown()) {
                //立即关闭
                List<Runnable> runnables = workerExecutorService.shutdownNow();
                if (runnables != null){
                    runnableList.addAll(runnables);
                }

                // After interrupting, waits up to 5 seconds for tasks that do not stop at once.
                if (workerExecutorService.awaitTermination(5, TimeUnit.SECONDS)) {
                    System.out.println("all workers are shutdown!");
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            System.out.println("workerExecutorService shut down!");
        }
        try {
            System.out.println("scheduledExecutorService shut downing ...");
            if (!scheduledExecutorService.isShutdown()) {
                List<Runnable> runnables =  scheduledExecutorService.shutdownNow();
                if (runnables != null){
                    runnableList.addAll(runnables);
                }
                if (scheduledExecutorService.awaitTermination(5, TimeUnit.SECONDS)) {
                    System.out.println("all scheduled workers are shutdown!");
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            System.out.println("scheduledExecutorService shut down!");
        }
        return runnableList;
    }

    public ExecutorService getWorkerExecutorService() {
        return workerExecutorService;
    }

    /**
     * A pool set here is not added to tpes, so destory will not reach it, while shutdown and
     * shutdownNow act on whatever pool the field holds at that moment.
     */
    public void setWorkerExecutorService(ExecutorService workerExecutorService) {
        this.workerExecutorService = workerExecutorService;
    }

    public ScheduledExecutorService getScheduledExecutorService() {
        return scheduledExecutorService;
    }

    public void setScheduledExecutorService(ScheduledExecutorService scheduledExecutorService) {
        this.scheduledExecutorService = scheduledExecutorService;
    }

    /**
     * Scheduling calls go to the scheduled pool, and submit and execute below go to the worker
     * pool. Once a pool is shut down, the default executors reject new work with
     * RejectedExecutionException.
     */
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        return this.scheduledExecutorService.schedule(command, delay, unit);
    }

    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return this.scheduledExecutorService.schedule(callable, delay, unit);
    }

    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        return this.scheduledExecutorService.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return this.scheduledExecutorService.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    /**
     * submit wraps the task in a Future, so an exception thrown by the task is held in that
     * Future; execute lets the exception reach the worker thread.
     */
    public <T> Future<T> submit(Callable<T> task) {
        return this.workerExecutorService.submit(task);
    }

    public <T> Future<T> submit(Runnable task, T result) {
        return this.workerExecutorService.submit(task, result);
    }

    public Future<?> submit(Runnable task) {
        return this.workerExecutorService.submit(task);
    }

    public void execute(Runnable command) {
        this.workerExecutorService.execute(command);
    }
}
