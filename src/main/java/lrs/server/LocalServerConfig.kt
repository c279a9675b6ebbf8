package lrs.server

import listeners.ConnectionCheck
import app.state.TinCanManager
import xapi.SessionRepository

/**
 * What the local content server needs for its /tincan/ requests: the learner's xAPI session whose
 * stores the local LRS answers from, the xAPI session repository and the connection check.
 */
class LocalServerConfig(
    val xApiSession: SessionRepository,
    val stateManager: TinCanManager,
    val connectionCheck: ConnectionCheck
) : LrsRequestHandler(stateManager)
