// Stand-in for an unpublished background-task library (tasks.background.async.core), which no
// registry serves. The app only declares a field of this type and never calls it.
package tasks.background.async.core;

public class BackgroundTask {
}
