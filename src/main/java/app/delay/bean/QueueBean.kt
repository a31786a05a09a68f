package app.delay.bean

/** An item of the in-process queue (BeanQueueHolder.BeanQueue). */
class QueueBean
