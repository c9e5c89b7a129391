/*
 * Declares an empty model type with no fields or methods.
 */
package com.nf.health.app.models;

public class MyPlanRecommend {
}
