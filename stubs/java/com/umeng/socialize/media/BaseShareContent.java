// Stand-in for the Umeng Social SDK 4.x (obfuscated, not served as a plain jar): common base of
// the per-platform share contents (text, title, target url, media).
package com.umeng.socialize.media;

public abstract class BaseShareContent {
	public String text;
	public String title;
	public String targetUrl;
	public UMediaObject media;

	/** Sets the share text. */
	public void d(String text) {
		this.text = text;
	}

	/** Sets the title. */
	public void a(String title) {
		this.title = title;
	}

	/** Sets the url opened when the share is tapped. */
	public void b(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	/** Sets the attached media. */
	public void a(UMediaObject media) {
		this.media = media;
	}
}
