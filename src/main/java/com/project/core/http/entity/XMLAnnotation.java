/*
 * Maps a field to an XML node name and says whether it comes from an attribute or node text;
 * runtime retention lets reflection read both.
 */
package com.project.core.http.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * XML解析的注解
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface XMLAnnotation {

	public String node(); // xml的节点名称

	public boolean isAttr() default true; // 是否是节点的属性（不是则为节点的文本内容）

}
