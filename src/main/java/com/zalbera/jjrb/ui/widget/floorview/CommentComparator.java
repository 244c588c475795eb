package com.zalbera.jjrb.ui.widget.floorview;

import com.zalbera.jjrb.data.entity.Comment;

import java.util.Comparator;
import java.util.Date;

public class CommentComparator implements Comparator {

	private static CommentComparator instance = null;

	// 降序
	@Override
	public int compare(Object o1, Object o2) {
		// Both arguments are cast to Comment. Any other type throws ClassCastException.
		return compareByDate((Comment) o1, (Comment) o2);
	}

	private CommentComparator() {
	}

	/**
	 * 按日期比较
	 * 
	 * @return 日期较晚的对象排序靠前（返回 -1），日期相同返回 0，否则返回 1
	 */
	public int compareByDate(Comment comment1, Comment comment2) {
		Date date1 = new Date(comment1.getDate());
		Date date2 = new Date(comment2.getDate());
		// Only a strictly later first date gives -1. Equal dates give 0.
		return date2.compareTo(date1);
	}
}
