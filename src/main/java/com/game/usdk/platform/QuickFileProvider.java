package com.game.usdk.platform;

import android.support.v4.content.FileProvider;

/**
 * 自定义文件内容提供者
 */
public class QuickFileProvider extends FileProvider {
}
