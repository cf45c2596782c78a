package com.zentevo.guangxi.student.bean;

/**
 * 考试-OSCE
 */
public class OSCE {
}
