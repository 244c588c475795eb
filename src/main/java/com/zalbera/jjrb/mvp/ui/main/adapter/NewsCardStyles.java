package com.zalbera.jjrb.mvp.ui.main.adapter;

import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsEntity;
import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;

import java.util.List;

/**
 * Description: 卡片化样式的辅助工具。
 *
 * <p>根据列表中连续出现的卡片类型，计算相邻卡片组的第一张、中间和最后一张的卡片样式。
 *
 * <ul>
 *   <li>{@link #applyCardStyles(java.util.List)} — 一次性对整个列表应用卡片样式
 *   <li>{@link #isCardPairable(NoahNewsNode, NoahNewsNode)} — 判断两个相邻 item 是否处于同一卡片组
 *   <li>{@link #computeCardStyle(boolean, boolean)} — 根据前后邻居状态计算卡片样式值
 * </ul>
 */
public final class NewsCardStyles {

    private NewsCardStyles() {
        // 工具类，禁止实例化
    }

    /**
     * 遍历整个新闻列表，根据每一项的前后邻居节点计算该项的卡片样式。
     *
     * <p>非卡片项的样式置为 0。
     *
     * @param newsAdvertBeans 新闻内容列表，为 null 或空时直接返回；列表内的 {@code null} 元素被跳过，
     *     并被视为非卡片项
     */
    public static void applyCardStyles(List<NoahNewsEntity> newsAdvertBeans) {
        if (newsAdvertBeans == null || newsAdvertBeans.isEmpty()) {
            return;
        }
        int len = newsAdvertBeans.size();
        for (int i = 0; i < len; i++) {
            NoahNewsEntity current = newsAdvertBeans.get(i);
            // A null element counts as a non-card neighbour, so it splits a run of cards into two
            // groups.
            if (current != null && current.isCardType()) {
                boolean previousIsCard = false;
                boolean nextIsCard = false;
                if (i > 0) {
                    NoahNewsEntity prev = newsAdvertBeans.get(i - 1);
                    previousIsCard = (prev != null && prev.isCardType());
                }
                // The first item has no previous neighbour and the last has no next one. Both
                // missing neighbours count as non-card.
                if (i < len - 1) {
                    NoahNewsEntity next = newsAdvertBeans.get(i + 1);
                    nextIsCard = (next != null && next.isCardType());
                }
                int style = computeCardStyle(previousIsCard, nextIsCard);
                // isCardPairable reads the stored style, so this must run before dividers are
                // measured.
                current.setNewCardStyle(style);
            } else if (current != null) {
                // 非卡片类型，重置样式为 0
                current.setNewCardStyle(0);
            }
        }
    }

    /**
     * 判断两个列表项是否处于同一卡片组内。
     *
     * <p>判定逻辑：二者数据均为 {@link NoahNewsEntity} 且均为卡片类型，
     * 且第一项的 {@code newCardStyle} 表示"有后继邻居"（1 或 2），
     * 第二项的 {@code newCardStyle} 表示"有前驱邻居"（2 或 3）。
     *
     * @param a 相邻位置的第一项
     * @param b 相邻位置的第二项
     * @return 若两项处于同一卡片组则返回 true，否则 false
     */
    public static boolean isCardPairable(NoahNewsNode a, NoahNewsNode b) {
        if (a == null || b == null) {
            return false;
        }
        // Items whose data is not a NoahNewsEntity never join a group.
        if (!(a.getData() instanceof NoahNewsEntity) || !(b.getData() instanceof NoahNewsEntity)) {
            return false;
        }
        NoahNewsEntity da = (NoahNewsEntity) a.getData();
        NoahNewsEntity db = (NoahNewsEntity) b.getData();
        if (!da.isCardType() || !db.isCardType()) {
            return false;
        }
        // a 有后继卡（1 第一张 或 2 中间卡）
        // b 有前驱卡（2 中间卡 或 3 最后一张）
        // 与 computeCardStyle()/applyCardStyles() 的语义保持一致。
        int styleA = da.getNewCardStyle();
        int styleB = db.getNewCardStyle();
        // Example: three cards in a row get 1, 2 and 3, so the pairs (1,2) and (2,3) match. A lone
        // card has 0 and never pairs.
        boolean aHasNext = (styleA == 1 || styleA == 2); // 第一张或中间
        boolean bHasPrev = (styleB == 2 || styleB == 3); // 中间或最后一张
        return aHasNext && bHasPrev;
    }

    /**
     * 根据相邻项是否为卡片类型，计算该卡片的样式值。
     *
     * <ul>
     *   <li>1：当前项是卡片组中的第一张（后方紧跟卡片）</li>
     *   <li>3：当前项是卡片组中的最后一张（前方紧跟卡片）</li>
     *   <li>2：当前项是卡片组中的中间卡片</li>
     *   <li>0：单独的卡片（两侧均无相邻卡片）</li>
     * </ul>
     *
     * @param previousIsCard 前方相邻项是否为卡片类型
     * @param nextIsCard     后方相邻项是否为卡片类型
     * @return 对应的卡片样式值
     */
    public static int computeCardStyle(boolean previousIsCard, boolean nextIsCard) {
        // The both-sides case must be checked first. Otherwise a middle card would be returned as
        // 1.
        if (previousIsCard && nextIsCard) {
            return 2; // 中间
        } else if (nextIsCard) {
            return 1; // 第一个
        } else if (previousIsCard) {
            return 3; // 最后一个
        }
        return 0; // 单独的卡片
    }
}
