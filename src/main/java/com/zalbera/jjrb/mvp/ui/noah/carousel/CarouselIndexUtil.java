/*
 * Converts between the carousel's huge virtual positions and real list indexes. The start position
 * is 0x3FFFFFFF rounded down to a multiple of itemCount, so it maps to index 0.
 */
package com.zalbera.jjrb.mvp.ui.noah.carousel;

class CarouselIndexUtil {

    /**
     * 将默认位置映射成比较大的正整数，是实现无限循环的基础
     */
    static int getStartPosition(int itemCount) {
        //将当前初始位置设置在较大数字之间的最近一个能被除尽的，
        return itemCount == 0 ? 0 : 0x3FFFFFFF - 0x3FFFFFFF % itemCount;
    }

    /**
     * 将中间的position映射成数据中的真实位置
     */
    static int getRealPosition(int position, int itemCount) {
        return itemCount == 0 ? 0 : position % itemCount;
    }

}
