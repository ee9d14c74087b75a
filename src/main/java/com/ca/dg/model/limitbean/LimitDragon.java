package com.ca.dg.model.limitbean;

import com.ca.dg.model.LimitBean;

/**
 * 限红Bean
 *
 */
public class LimitDragon extends LimitBean {
}
