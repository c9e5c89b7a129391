// Stand-in for the JPush SDK (not served as a jar): the alias/tags result callback.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	/** code 0 = ok, 6002 = timeout. */
	void gotResult(int code, String alias, Set<String> tags);
}
