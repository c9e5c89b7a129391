// Stand-in for the Umeng Social SDK 4.x (obfuscated, not served as a plain jar): the share
// service. a(content) sets the content to share (kept, so it can be seen); c() gives the config;
// postShare(platform, content) shares: nothing is sent, the share is kept and reported done.
package com.umeng.socialize.controller;

import java.util.ArrayList;
import java.util.List;

import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();
	/** Every content set, in order; the last one is lastContent. */
	public final List<BaseShareContent> contents = new ArrayList<BaseShareContent>();
	public BaseShareContent lastContent;
	/** Every share posted, in order: the platform, then the content shared to it. */
	public final List<Object[]> shares = new ArrayList<Object[]>();

	/** Sets the share content for its platform. */
	public void a(BaseShareContent content) {
		contents.add(content);
		lastContent = content;
	}

	/** Shares content to the platform; returns true (done). */
	public boolean postShare(String platform, BaseShareContent content) {
		return shares.add(new Object[] { platform, content });
	}

	/** The config object. */
	public SocializeConfig c() {
		return config;
	}
}
