/*
 * Declares an empty final class that carries no fields, methods or state.
 */
package com.lorvonia.asiamusic.http.response;

public final class CopyBean {
}
