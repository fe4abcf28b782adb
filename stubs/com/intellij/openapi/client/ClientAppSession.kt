// Stand-in for the host's client session.
package com.intellij.openapi.client

interface ClientAppSession
