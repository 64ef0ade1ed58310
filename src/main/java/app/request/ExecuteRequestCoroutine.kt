/*
 * Suspends while RequestExecutor runs the request with the client's service.
 */
package app.request

suspend fun RequestRepository.executeRequest(request: RequestData) {
    RequestExecutor.execute(client.service, request)
}
