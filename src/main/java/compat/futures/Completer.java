/*
 * A CompletableFuture of Object that adds nothing; IntentHandler.process hands one back per
 * intent.
 */
package compat.futures;

import java.util.concurrent.CompletableFuture;

public final class Completer extends CompletableFuture<Object> {}
