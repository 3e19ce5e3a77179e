/*
 * EventBus message: a type string that subscribers compare against, plus optional data.
 */
package com.privevo.baoyingapp.app.events

class LocalEvent<T>(val status_type: String, val data: T? = null)
