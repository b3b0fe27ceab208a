package app.dispatch

import d5.l0_2
import d5.m1_2

/**
 * Base type that the main dispatcher in HandlerFactory is declared as.
 */
abstract class AbstractHandlerDispatcher : m1_2(), l0_2
