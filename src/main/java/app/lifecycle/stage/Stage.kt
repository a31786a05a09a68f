package app.lifecycle.stage

/** A stage of the app's life, as StageListener and StageObserver receive it. */
class Stage
