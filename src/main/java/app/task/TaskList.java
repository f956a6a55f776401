/*
 * Wraps the list of tasks, each a TaskItem with status and detail.
 */
package app.task;

import java.util.List;

public class TaskList {
    public List<TaskItem> tasks; // 具体的任务列表

    public List<TaskItem> getTasks() {
        return tasks;
    }
}
