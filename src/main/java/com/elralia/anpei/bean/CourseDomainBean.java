package com.elralia.anpei.bean;

/**
 * 行业领域（与 CourseDomain 字段相同）
 */
public class CourseDomainBean extends CourseDomain {
}
