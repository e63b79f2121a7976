@echo off
rem Inicia o Envia BOX-e a partir da sua propria pasta, repassando os argumentos.
cd /d "%~dp0"
start "" javaw -jar EnviaBoxe.jar %*
