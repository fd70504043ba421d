/*
 * Holds one static list shared across the whole process.
 */
package com.teltezo.scanner;

import java.util.ArrayList;

public class Lost_Web_Utils {
	public static ArrayList<String> video_list = new ArrayList<String>();

}
