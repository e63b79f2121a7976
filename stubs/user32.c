/*
 * Stand-in for Windows' user32.dll on Linux, built into libuser32.so (gcc -shared -fPIC -lX11).
 * It holds only FindWindowW, which frmEnviaEmail and BrileVo call through JNA: it looks for an
 * X11 window whose _NET_WM_NAME equals the title and returns its id, or NULL when there is none
 * (or no display). The class name is not used.
 */
#include <X11/Xlib.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <wchar.h>

/* Writes the wide-character title as UTF-8 into destino (at least 4 * length + 1 bytes). */
static void paraUtf8(const wchar_t *origem, char *destino)
{
    for (; *origem; origem++) {
        uint32_t c = (uint32_t) *origem;
        if (c < 0x80) {
            *destino++ = (char) c;
        } else if (c < 0x800) {
            *destino++ = (char) (0xC0 | (c >> 6));
            *destino++ = (char) (0x80 | (c & 0x3F));
        } else if (c < 0x10000) {
            *destino++ = (char) (0xE0 | (c >> 12));
            *destino++ = (char) (0x80 | ((c >> 6) & 0x3F));
            *destino++ = (char) (0x80 | (c & 0x3F));
        } else {
            *destino++ = (char) (0xF0 | (c >> 18));
            *destino++ = (char) (0x80 | ((c >> 12) & 0x3F));
            *destino++ = (char) (0x80 | ((c >> 6) & 0x3F));
            *destino++ = (char) (0x80 | (c & 0x3F));
        }
    }
    *destino = '\0';
}

/* Searches the window and its children (a window manager may reparent the top-level windows). */
static Window procura(Display *display, Window janela, Atom nome, Atom utf8, const char *titulo, int nivel)
{
    Atom tipo;
    int formato;
    unsigned long itens, resto;
    unsigned char *valor = NULL;
    Window raiz, pai, *filhos = NULL, achada = 0;
    unsigned int quantos = 0, i;

    if (XGetWindowProperty(display, janela, nome, 0, 1024, False, utf8, &tipo, &formato, &itens, &resto, &valor) == Success
            && valor != NULL) {
        if (tipo == utf8 && strlen((char *) valor) == itens && strcmp((char *) valor, titulo) == 0) {
            achada = janela;
        }
        XFree(valor);
    }
    if (achada == 0 && nivel < 3 && XQueryTree(display, janela, &raiz, &pai, &filhos, &quantos)) {
        for (i = 0; i < quantos && achada == 0; i++) {
            achada = procura(display, filhos[i], nome, utf8, titulo, nivel + 1);
        }
        if (filhos != NULL) {
            XFree(filhos);
        }
    }
    return achada;
}

void *FindWindowW(const wchar_t *classe, const wchar_t *titulo)
{
    Display *display;
    char *tituloUtf8;
    Window achada;

    (void) classe;
    if (titulo == NULL || (display = XOpenDisplay(NULL)) == NULL) {
        return NULL;
    }
    tituloUtf8 = malloc(4 * wcslen(titulo) + 1);
    paraUtf8(titulo, tituloUtf8);
    achada = procura(display, DefaultRootWindow(display), XInternAtom(display, "_NET_WM_NAME", False),
            XInternAtom(display, "UTF8_STRING", False), tituloUtf8, 0);
    free(tituloUtf8);
    XCloseDisplay(display);
    return (void *) (uintptr_t) achada;
}
