package com.rennotia.webshell;

import android.content.ContentResolver;
import android.webkit.WebIconDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: Robolectric has no WebView provider, so android.webkit.WebIconDatabase, which
 * the X5 view closes on logout and on destroy, gets an icon database that holds nothing.
 */
@Implements(WebIconDatabase.class)
public class ShadowWebIconDatabase {

	/**
	 * A single shared instance whose every method does nothing, so open and close may be called
	 * any number of times.
	 */
	private static final WebIconDatabase EMPTY = new WebIconDatabase() {
		@Override public void open(String path) { }
		@Override public void close() { }
		@Override public void removeAllIcons() { }
		@Override public void requestIconForPageUrl(String url, IconListener listener) { }
		@Override public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) { }
		@Override public void retainIconForPageUrl(String url) { }
		@Override public void releaseIconForPageUrl(String url) { }
	};

	/**
	 * Replaces the static getInstance, so every caller gets the same empty database.
	 */
	@Implementation
	protected static WebIconDatabase getInstance() {
		return EMPTY;
	}
}
