/*
 * Error code, message and, on failure, the raw body of a JSON response.
 */
package com.pelmebex.mangolib.http;

public class ErrorResponse{
    public String responseGson;
    public int error;
    public String message;
}
