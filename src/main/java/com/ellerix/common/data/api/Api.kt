/*
 * Empty marker interface that bounds the service types ApiFactory hands out.
 */
package com.ellerix.common.data.api

interface Api
