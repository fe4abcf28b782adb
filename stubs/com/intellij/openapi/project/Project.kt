// Stand-in for the host's project.
package com.intellij.openapi.project

interface Project
