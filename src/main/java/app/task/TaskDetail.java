package app.task;

/** The detail object of one text-to-speech task in the task list reply. */
public class TaskDetail {
}
