// Stand-in for the zaltelio ad core's com.zaltelio.fallback.ThreadPool: the core's worker threads.
package com.zaltelio.fallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
  private static final ThreadPool INSTANCE = new ThreadPool();
  private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
    Thread thread = new Thread(r, "zaltelio-pool");
    thread.setDaemon(true);
    return thread;
  });

  public static ThreadPool getInstance() {
    return INSTANCE;
  }

  public void execute(Runnable runnable) {
    executor.execute(runnable);
  }
}
