/*
 * Static helpers that reduce a list of integer results to counts, percentages or position lists
 * for display. Each method works on its own: it reads or copies the input, counts matches against
 * fixed sets of values and returns a new array. Null input gives all zeros, {50, 50} or empty
 * strings, depending on the method. A static SparseArray maps 0 to 36 onto red, black or zero for
 * getRlt. getRetHotNum and getRetColdNum parse one comma string of 37 counts and use the in-place
 * quicksort in sort/getIndex to pick the five highest or lowest positions.
 */
package com.belsator.sound;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 转换路单结果
 */

public class RoadBiz {
	private static final String RED = "red";
	private static final String BLACK = "black";
	private static final String ZERO = "zero";
	/**
	 * This map is filled once in the static block below. Each of 1 to 36 appears in exactly one of
	 * the two arrays, so every key from 0 to 36 has an entry, and any other key returns null.
	 */
	static SparseArray<String> key = new SparseArray<>();
	static {
		int[] keyDzb = { 1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36 };
		int[] keySzb = { 2, 4, 6, 8, 10, 11, 13, 15, 17, 20, 22, 24, 26, 28, 29, 31, 33, 35 };
		for (int i = 0; i < keyDzb.length; i++) {
			key.put(keyDzb[i], RED);
		}
		for (int i = 0; i < keySzb.length; i++) {
			key.put(keySzb[i], BLACK);
		}
		key.put(0, ZERO);
	}

	/**
	 * Counts results in three bands: 1-4 go to the first slot, 5-8 to the second and 9-12 to the
	 * third, while nulls and other values are ignored. For example, [2, 6, 6, 11, 0] gives {1, 2,
	 * 1}. The input is copied into a local list, so the caller's list is only read.
	 */
	public static int[] getBpt(ArrayList<Integer> result) {
		ArrayList<Integer> list = new ArrayList<>();
		
		int a = 0;
		int b = 0;
		int c = 0;
		if (result != null) {
			list.addAll(result);
			for (int i = 0; i < list.size(); i++) {
				Integer integer = list.get(i);
				if (integer == null) {
					continue;
				}
				if (integer == 1 || integer == 2 || integer == 3 || integer == 4) {
					a++;
				} else if (integer == 5 || integer == 6 || integer == 7 || integer == 8) {
					b++;
				} else if (integer == 9 || integer == 10 || integer == 11 || integer == 12) {
					c++;
				}
			}
		}
		return new int[] { a, b, c };
	}

	/**
	 * This works like getBpt but counts exact values 1, 2 and 3; for example, [1, 3, 3, 4] gives
	 * {1, 0, 2}.
	 */
	public static int[] getDtt(ArrayList<Integer> result) {
		ArrayList<Integer> list = new ArrayList<>();
		
		int a = 0;
		int b = 0;
		int c = 0;
		if (result != null) {
			list.addAll(result);
			for (int i = 0; i < list.size(); i++) {
				Integer integer = list.get(i);
				if (integer == null) {
					continue;
				}
				if (integer == 1) {
					a++;
				} else if (integer == 2) {
					b++;
				} else if (integer == 3) {
					c++;
				}
			}
		}
		return new int[] { a, b, c };
	}

	public static int[] getJisuSct(ArrayList<Integer> result) {
		if (result == null) {
			return new int[] { 0, 0, 0, 0, 0, 0 };
		}
		// 默认为最后50把路单
		int t = 0;
		// Only the last 50 entries are counted. With 80 results, t becomes 30 and indexes 30 to 79
		// are read; with 50 or fewer results, the whole list is read.
		if (result.size() > 50) {
			t = result.size() - 50;
		}
		int a = 0;
		int b = 0;
		int c = 0;
		int d = 0;
		int e = 0;
		int f = 0;
		for (int i = t; i < result.size(); i++) {
			int o = result.get(i);
			if (o == 1) {
				a++;
			} else if (o == 2) {
				b++;
			} else if (o == 3) {
				c++;
			} else if (o == 4) {
				d++;
			} else if (o == 5) {
				e++;
			} else if (o == 6) {
				f++;
			}
		}
		return new int[] { a, b, c, d, e, f };
	}

	/**
	 * Returns {count of 2 or 4 (red), count of 1 or 3 (black), count of 5 or 6 (tie)}. For example
	 * [1, 2, 4, 5] gives {2, 1, 1}.
	 */
	public static int[] getTCBlack(ArrayList<Integer> result) {
		ArrayList<Integer> list = new ArrayList<>();
		
		int a = 0;
		int b = 0;
		int c = 0;
		if (result != null) {
			list.addAll(result);
			for (int i = 0; i < list.size(); i++) {
				Integer integer = list.get(i);
				if (integer == null) {
					continue;
				}

				if (integer == 2 || integer == 4) {
					b++;
				} else if (integer == 1 || integer == 3) {
					a++;
				}

				// This check is separate from the if/else above, but 5 and 6 match neither of
				// those branches, so each value adds to at most one slot.
				if (integer == 5 || integer == 6) {
					c++;
				}

			}
		}
		return new int[] { b, a, c };
	}

	public static int[] getBullRoad(ArrayList<Integer> result) {
		ArrayList<Integer> list = new ArrayList<>();
		
		int num = 0;
		if (result != null) {
			list.addAll(result);
			// num counts only complete groups of 7; for example, 17 results give 2. The partial
			// group at the end is still scanned below but adds nothing to num.
			num = list.size() / 7;
		}
		int animalSum = 0;
		int a = 0;
		int b = 0;
		int c = 0;
		// 每7个一组，统计组内第5、6、7个位置为1的次数
		while (animalSum < list.size()) {
			animalSum++;
			// The inner loop reads indexes 4, 5 and 6 of each group of 7, which are the 5th-7th
			// elements in zero-based terms, and the outer increment skips every multiple of 7. The
			// inner loop also stops at the end of the list, so a partial last group is read safely.
			while (animalSum % 7 != 0 && animalSum < list.size()) {
				switch (animalSum % 7) {
				case 1:
					break;
				case 2:
					break;
				case 3:
					break;
				case 4:
					if (list.get(animalSum) == 1) {
						a++;
					}
					break;
				case 5:
					if (list.get(animalSum) == 1) {
						b++;
					}
					break;
				case 6:
					if (list.get(animalSum) == 1) {
						c++;
					}
					break;
				}
				animalSum++;
			}
		}
		// Example: a list of 14 entries with 1 at indexes 4 and 12 returns {2, 1, 1, 0}, because 4
		// % 7 is 4 and 12 % 7 is 5.
		return new int[] { num, a, b, c };
	}

	/**
	 * Expects the first list element to hold 37 comma-separated integers with one extra character
	 * at each end, which the two substring calls strip off. Any other count returns five empty
	 * strings. What it returns is the position of each value (0 to 36) as a string, not the value
	 * itself.
	 */
	public static String[] getRetHotNum(List<String> hotNumListInit) {
		String[] a = { "", "", "", "", "" };
		if (hotNumListInit != null && !hotNumListInit.isEmpty()) {
			String listInStr = hotNumListInit.get(0);
			String[] lsStrInit = listInStr.split(",");
			if (lsStrInit.length != 37) {
				return a;
			}
			lsStrInit[0] = lsStrInit[0].substring(1);
			lsStrInit[36] = lsStrInit[36].substring(0, lsStrInit[36].length() - 1);
			int i = 0;
			int[] lsInInit = new int[37];
			String[] lsStr = lsStrInit;
			for (String num : lsStr) {
				lsInInit[i] = Integer.parseInt(num);
				i++;
			}
			boolean[] mark = new boolean[37];
			// The working copy is sorted ascending, while lsInOri keeps the original order so that
			// positions can be recovered after the sort.
			int[] lsInOri = Arrays.copyOf(lsInInit, lsInInit.length);
			sort(lsInInit, 0, lsInInit.length - 1);

			int z = 0;
			// For the j-th largest value, the first unmarked position holding that value is taken.
			// mark stops equal values from returning the same position twice; for example, counts
			// of 9 at positions 4 and 20 yield "4" and then "20".
			for (int j = 0; j < 5; j++) {
				for (int k = 0; k < 37; k++) {
					if (lsInInit[36 - j] == lsInOri[k] && mark[k] == false) {
						a[z] = String.valueOf(k);
						mark[k] = true;
						z++;
						break;
					}
				}

			}
		}
		return a;
	}

	public static String[] getRetColdNum(List<String> coldNumListInit) {
		String[] a = { "", "", "", "", "" };
		if (coldNumListInit != null && !coldNumListInit.isEmpty()) {
			String listInStr = coldNumListInit.get(0);
			String[] lsStrInit = listInStr.split(",");
			if (lsStrInit.length != 37) {
				return a;
			}
			lsStrInit[0] = lsStrInit[0].substring(1);
			lsStrInit[36] = lsStrInit[36].substring(0, lsStrInit[36].length() - 1);
			int i = 0;
			int[] lsInInit = new int[37];
			String[] lsStr = lsStrInit;
			for (String num : lsStr) {
				lsInInit[i] = Integer.parseInt(num);
				i++;
			}
			boolean[] mark = new boolean[37];
			int[] lsInOri = Arrays.copyOf(lsInInit, lsInInit.length);
			sort(lsInInit, 0, lsInInit.length - 1);

			int z = 0;
			for (int j = 0; j < 5; j++) {
				for (int k = 0; k < 37; k++) {
					// This uses the same parsing and tie handling as getRetHotNum but reads the
					// sorted array from the front, so it returns the positions of the five
					// smallest values.
					if (lsInInit[j] == lsInOri[k] && mark[k] == false) {
						a[z] = String.valueOf(k);
						mark[k] = true;
						z++;
						break;
					}
				}

			}
		}
		return a;
	}

	public static int[] getRetPercent(ArrayList<Integer> result) {
		if (result == null || result.isEmpty()) {
			return new int[] { 50, 50 };
		}
		int a = 0;
		int b = 0;
		for (Integer integer : result) {
			if (integer == 0) {
				continue;
			}
			if (integer == 1 || integer == 3 || integer == 5 || integer == 7 || integer == 9 || integer == 12
					|| integer == 14 || integer == 16 || integer == 18 || integer == 19 || integer == 21
					|| integer == 23 || integer == 25 || integer == 27 || integer == 30 || integer == 32
					|| integer == 34 || integer == 36 || integer == 0) {
				a++;
			} else {
				b++;
			}
		}
		// Zeros are skipped by both counters but still count in result.size(), and integer
		// division truncates, so the two numbers can sum to less than 100. For example, [0, 1, 2]
		// gives {33, 33}.
		return new int[]{a * 100 / result.size(), b * 100 /result.size()};
	}

	/**
	 * Sorts a[low..high] ascending in place by recursive quicksort, with getIndex splitting each
	 * range around its first element.
	 */
	public static void sort(int[] a, int low, int high) {

		if (low < high) {
			int index = getIndex(a, low, high);
			sort(a, low, index - 1);
			sort(a, index + 1, high);

		}

	}

	/**
	 * Partitions by filling holes. The pivot a[low] is held in tmp; from the right, values below
	 * tmp fill the left hole, and from the left, values above tmp fill the right hole, until the
	 * two pointers meet and tmp is written there. For example, {5, 8, 2} becomes {2, 5, 8} and the
	 * method returns 1.
	 */
	private static int getIndex(int[] a, int low, int high) {
		int tmp = a[low];

		while (low < high) {
			while (low < high && a[high] >= tmp) {
				high--;
			}
			if (low < high) {
				a[low] = a[high];
				low++;
			}

			while (low < high && a[low] <= tmp) {
				low++;
			}
			if (low < high) {
				a[high] = a[low];
				high--;
			}

		}
		a[low] = tmp;
		return low;
	}

	public static int[] getRlt(ArrayList<Integer> result) {
		int red = 0;
		int black = 0;
		int zero = 0;
		if (result != null) {
			for (Integer r : result) {
				// Values outside 0 to 36 get null from the map and fail all three equals checks,
				// so they are not counted.
				String s = key.get(r);
				if (RED.equals(s)) {
					red++;
				} else if (BLACK.equals(s)) {
					black++;
				} else if (ZERO.equals(s)) {
					zero++;
				}
			}
		}
		return new int[] { red, black, zero };
	}
}
