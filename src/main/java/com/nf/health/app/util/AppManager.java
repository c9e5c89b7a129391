/*
 * Keeps a process-wide stack of live activities so that all of them can be finished at once.
 * Activities are added on creation and removed on destruction. finishAll, finishAllActivities and
 * clearActivityStack only delegate to finishAllActivity.
 */
package com.nf.health.app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 已打开页面的栈：页面创建时入栈、销毁时出栈，用于一次关闭全部页面。
 */
public class AppManager {

	private static final AppManager instance = new AppManager();

	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static AppManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/** 移出栈顶页面（不关闭它） */
	public void removeCurrent() {
		if (!activityStack.isEmpty()) {
			activityStack.pop();
		}
	}

	/** 关闭栈中所有页面 */
	public void finishAllActivity() {
		// finish 之后 onDestroy 会回调 removeActivity，所以先取副本再清空
		List<Activity> activities = new ArrayList<Activity>(activityStack);
		// Because the stack is cleared before the loop, a removeActivity call made during
		// finishing finds nothing to remove and cannot disturb the loop, which walks the copy.
		activityStack.clear();
		for (Activity activity : activities) {
			// Activities that are already finishing are skipped, so finish is not called on them a
			// second time.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	public void finishAll() {
		finishAllActivity();
	}

	public void finishAllActivities() {
		finishAllActivity();
	}

	public void clearActivityStack() {
		finishAllActivity();
	}
}
