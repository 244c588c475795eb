/*
 * Holds one shared list of news nodes in a static field. Reads and writes copy the elements, so
 * the stored list itself is never handed to callers.
 */
package com.zalbera.jjrb.mvp.ui.speek;

import com.zalbera.jjrb.mvp.model.entity.entity.NoahNewsNode;

import java.util.ArrayList;
import java.util.List;

/**
 * NoahNewsNode列表缓存
 */
public class NodeListCache {
    // 缓存的node列表
    private final static ArrayList<NoahNewsNode> cachedNodes = new ArrayList<>();

    private NodeListCache() {
    }

    /**
     * 获取缓存的ItemNodes
     */
    public static ArrayList<NoahNewsNode> getCachedNodes() {
        return new ArrayList<>(cachedNodes);
    }

    /**
     * 设置缓存的ItemNodes
     */
    public static void setCachedNodes(List<NoahNewsNode> nodes) {
        // Clearing comes first, so a null or empty argument leaves the cache empty.
        cachedNodes.clear();
        if (nodes != null && !nodes.isEmpty()) {
            cachedNodes.addAll(nodes);
        }
    }

}
