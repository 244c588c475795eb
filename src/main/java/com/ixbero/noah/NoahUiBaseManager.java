package com.ixbero.noah;

/**
 * Noah UI 管理器的抽象基类
 */
public abstract class NoahUiBaseManager {
}
