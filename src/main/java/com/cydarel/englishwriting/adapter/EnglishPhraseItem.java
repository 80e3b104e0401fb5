/*
 * Holds one list entry's display title together with a path string.
 */
package com.cydarel.englishwriting.adapter;

public class EnglishPhraseItem {
	public String title;
	public String path;

	public EnglishPhraseItem(String title, String path) {
		this.title = title;
		this.path = path;
	}
}
