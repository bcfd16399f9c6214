// Stand-in for RongCloud IMLib's io.rong.imlib.model.MessageContent (not on Maven Central): the base of a message's content.
package io.rong.imlib.model;

public abstract class MessageContent {
}
