package app.executors

import app.futures.AbstractResultFuture

/** The future of a task handed to an executor, completed by the task's own runnable. */
class DelegatingFuture : AbstractResultFuture()
