// Stand-in for Play Core in-app review (app store, not served by the registry here): the token of a review flow.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
